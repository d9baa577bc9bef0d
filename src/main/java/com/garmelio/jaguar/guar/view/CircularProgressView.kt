package com.garmelio.jaguar.guar.view

/** The main app's battery check uses the battery app's score ring; fragment_detect names that class. */
typealias CircularProgressView = com.cydato.condition.view.CircularProgressView
