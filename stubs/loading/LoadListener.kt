// Stand-in for an ad SDK's load listener marker.
package loading

interface LoadListener
