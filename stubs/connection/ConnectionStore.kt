// Stand-in for a datatransport runtime part (ConnectionStore) handed to TransportRuntimeImpl.
package connection

interface ConnectionStore
