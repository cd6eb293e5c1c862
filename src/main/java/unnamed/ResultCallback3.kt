package unnamed

interface ResultCallback {
  fun onResult(result: String)

  fun onFinished()
}
