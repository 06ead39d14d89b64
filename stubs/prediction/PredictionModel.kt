// Stand-in for the Facebook SDK's suggested-events ViewOnClickListener: modelId is the activity name it watches.
package prediction

class PredictionModel(@JvmField val modelId: String)
