package firebase

typealias Analytics = app.firebase.Analytics
