// Stand-in for androidx.activity's ActivityResultCallback under its shrunk name.
package activityresult

typealias ResultCallback = androidx.activity.result.ActivityResultCallback<Any?>
