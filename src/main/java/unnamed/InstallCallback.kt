package unnamed

/** Told which Wi-Fi profile LifecycleObserverTask.fetch restored. */
fun interface InstallCallback {
    /**
     * Single method, so a Kotlin lambda can stand in for it.
     */
    fun onResult(ssid: String)
}
