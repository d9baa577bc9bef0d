package app.redpacket.effect

/**
 * 可移动的矩形区域，支持点击检测。
 * type=1 表示活跃。
 */
class Sprite {
    var x: Int = 0
    var y: Int = -1
    var animTime: Int = 0      // 类型切换时归零的计数
    /**
     * Setting a different type resets animTime to 0; setting the same value leaves it running.
     */
    var type: Int = 1          // 1=活跃
        set(value) { if (field != value) animTime = 0; field = value }

    var originX: Int = 0
    var originY: Int = 0

    val isActive: Boolean get() = type == 1

    constructor()

    /**
     * Sets only the origin, so x and y keep 0 and -1.
     */
    constructor(x: Int, y: Int) {
        originX = x
        originY = y
    }

    /**
     * Strict bounds exclude edges: with originX 0 and width 10, px 0 and px 10 both miss.
     */
    fun containsPoint(px: Int, py: Int, width: Int, height: Int): Boolean =
        px > originX && px < originX + width &&
            py > originY && py < originY + height

    /**
     * Returns the total time since the last type change.
     */
    fun advanceAnim(dt: Int): Int { animTime += dt; return animTime }

    fun moveX(dx: Int): Int { originX += dx; return originX }

    fun moveY(dy: Int): Int { originY += dy; return originY }

    companion object
}
