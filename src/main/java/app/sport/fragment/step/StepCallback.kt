package app.sport.fragment.step

/** What the step page hears from the step sensors: the device's running step total, and a reset of that total. */
interface StepCallback {
    fun onStepChanged(steps: Int)

    fun onStepReset()
}
