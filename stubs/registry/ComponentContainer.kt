// Stand-in for Firebase's ComponentContainer.
package registry

interface ComponentContainer
