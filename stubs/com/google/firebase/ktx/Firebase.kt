// Stand-in for Firebase's ktx entry point.
package com.google.firebase.ktx

object Firebase
