// Stand-in for a menu host marker.
package menuhost

interface MenuHost
