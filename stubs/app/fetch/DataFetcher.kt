// Stand-in for a library internal merged into CallbackHolder's roles (DataFetcher).
package app.fetch

interface DataFetcher
