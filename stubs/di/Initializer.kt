// Stand-in name for the app's shared provider (its kind 2 gives the remote config).
package di

typealias Initializer = app.billing.InitAction
