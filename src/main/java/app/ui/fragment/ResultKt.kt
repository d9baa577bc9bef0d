package app.ui.fragment

/**
 * The view side of a screen's presenter: the contracts the MVP fragments implement (TaskView, ShakeView,
 * WithdrawCallback) extend it.
 */
interface ResultKt
