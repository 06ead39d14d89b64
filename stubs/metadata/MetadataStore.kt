// Stand-in for a datatransport runtime part (MetadataStore) handed to TransportRuntimeImpl.
package metadata

interface MetadataStore
