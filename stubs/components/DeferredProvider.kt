// Stand-in for Firebase's Deferred.
package components

interface DeferredProvider
