// Stand-in for an AppLovin SDK internal and its task.
package com.applovin.impl.sdk

class h_2 {
    class a_2

    companion object {
        fun b(task: a_2, value: Int) = Unit
    }
}
