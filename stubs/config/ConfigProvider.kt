// Stand-in for a datatransport runtime part (ConfigProvider) handed to TransportRuntimeImpl.
package config

interface ConfigProvider
