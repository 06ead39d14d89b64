// Stand-in for Firebase components' restricted Publisher that publishes nothing.
package components

import events.EventBusRegistrar

class NoOpSubscriber : EventBusRegistrar
