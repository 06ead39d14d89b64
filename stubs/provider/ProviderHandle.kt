// Stand-in for javax.inject's Provider as Firebase components hands it out.
package provider

interface ProviderHandle
