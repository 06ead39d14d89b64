// Stand-in for Glide's EngineJobListener and ResourceListener (package-private in Glide).
package app.engine

interface JobListener
