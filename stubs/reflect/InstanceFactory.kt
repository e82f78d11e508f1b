// Stand-in for Gson's ObjectConstructor.
package reflect

typealias InstanceFactory = com.google.gson.internal.ObjectConstructor<Any>
