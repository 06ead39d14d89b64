// Stand-in for the Facebook SDK's ModelManager.Task.
package inference

enum class ModelType {
    MTML_APP_EVENT_PREDICTION
}
