package app.ui.util

import java.util.Random

/**
 *
 * @return Random int value with range
 */
fun randomInt(min: Int, max: Int) = Random().nextInt(max - min + 1) + min
