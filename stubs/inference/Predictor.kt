// Stand-in for the Facebook SDK's ModelManager.predict: no on-device model is downloaded here, so there is no prediction.
package inference

object Predictor {
    @JvmStatic
    fun predict(task: ModelType, denses: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}
