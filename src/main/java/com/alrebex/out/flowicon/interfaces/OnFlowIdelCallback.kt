package com.alrebex.out.flowicon.interfaces

/** Set on a FlowConfig for the flow icon's idle state; the SDK calls none of its members. */
interface OnFlowIdelCallback
