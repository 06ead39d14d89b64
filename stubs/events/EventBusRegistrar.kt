// Stand-in for Firebase's Publisher.
package events

interface EventBusRegistrar
