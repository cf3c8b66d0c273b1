package com.alrebex.out.flowicon

/** Set on a FlowConfig for the flow icon's events; the built SDK calls none of its members. */
interface RXFlowIconEventListener
