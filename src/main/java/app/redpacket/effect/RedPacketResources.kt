/*
 * Holds fixed tables of image resource ids for the red packet effect and picks from them. Packet
 * and ribbon images are chosen at random through one shared Random, while the explosion and gift
 * tables are read directly by other code. isGiftId treats only some of the gift images as gifts.
 */
package app.redpacket.effect

import com.cydato.condition.R

import java.util.Random

internal object RedPacketResources {

    // 红包图片
    private val packetIds: IntArray = intArrayOf(
        R.mipmap.img_red_packet_1,
        R.mipmap.img_red_packet_2,
        R.mipmap.img_red_packet_3,
    )

    // 丝带
    private val ribbonIds: IntArray = intArrayOf(
        R.mipmap.img_red_packet_ribbon_1,
        R.mipmap.img_red_packet_ribbon_2,
        R.mipmap.img_red_packet_ribbon_3,
        R.mipmap.img_red_packet_ribbon_4,
        R.mipmap.img_red_packet_ribbon_5,
        R.mipmap.img_red_packet_ribbon_6,
        R.mipmap.img_red_packet_ribbon_7,
        R.mipmap.img_red_packet_ribbon_8,
        R.mipmap.img_red_packet_ribbon_9,
    )

    // 爆炸的图片
    val boomIds: IntArray = intArrayOf(
        R.mipmap.img_red_packet_boom_1,
        R.mipmap.img_red_packet_boom_2,
        R.mipmap.img_red_packet_boom_3,
        R.mipmap.img_red_packet_boom_4,
        R.mipmap.img_red_packet_boom_5,
    )

    // 奖励图片
    val giftIdsFirst: IntArray = intArrayOf(
        R.mipmap.img_red_packet_gift_00,
        R.mipmap.img_red_packet_gift_02,
        R.mipmap.img_red_packet_gift_04,
        R.mipmap.img_red_packet_gift_06,
        R.mipmap.img_red_packet_gift_08,
        R.mipmap.img_red_packet_gift_10,
        R.mipmap.img_red_packet_gift_12,
        R.mipmap.img_red_packet_gift_14,
        R.mipmap.img_red_packet_gift_16,
    )

    // 奖励图片
    val giftIdsSecond: IntArray = intArrayOf(
        R.mipmap.img_red_packet_gift_18,
        R.mipmap.img_red_packet_gift_20,
        R.mipmap.img_red_packet_gift_22,
        R.mipmap.img_red_packet_gift_24,
        R.mipmap.img_red_packet_gift_26,
        R.mipmap.img_red_packet_gift_28,
        R.mipmap.img_red_packet_gift_30,
        R.mipmap.img_red_packet_gift_32,
    )

    /**
     * One instance serves both pickers; nextInt(size) returns 0 to size minus one, so the index
     * stays inside the array.
     */
    private val random = Random()

    /**
     * With nine ribbon ids, nextInt(9) yields 0 to 8, each equally likely.
     */
    fun randomRibbonId() = ribbonIds[random.nextInt(ribbonIds.size)]

    fun randomPacketId() = packetIds[random.nextInt(packetIds.size)]

    /**
     * Packet, ribbon and explosion ids are never matched, so they always give false.
     */
    fun isGiftId(id: Int): Boolean {
        // 第一组只比较后半部分
        for (i in giftIdsFirst.size / 2 until giftIdsFirst.size) {
            // The loop starts at size / 2, so with nine entries 9 / 2 = 4 and only indices 4 to 8
            // match; the first four gift ids give false.
            if (giftIdsFirst[i] == id) {
                return true
            }
        }

        // Unlike the first table, every entry of the second table counts as a gift.
        for (giftId in giftIdsSecond) {
            if (giftId == id) {
                return true
            }
        }
        return false
    }
}
