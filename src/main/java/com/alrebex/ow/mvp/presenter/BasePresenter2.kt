package com.alrebex.ow.mvp.presenter

/** The presenters of the offerwall's screens, each driving views of type VIEW. */
interface BasePresenter2<VIEW>
