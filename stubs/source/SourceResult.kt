// Stand-in for a media source result that carries a base value.
package source

class SourceResult(@JvmField val base: Any?)
