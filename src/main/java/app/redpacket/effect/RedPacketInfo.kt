package app.redpacket.effect

/**
 * What a red-packet rain is started with ([RedPacketItem], one per falling packet) and what a hit reports
 * ([HitInfo]).
 */
class RedPacketInfo {

    /** One packet of the rain: its place in the list the rain was started with, and its text. */
    class RedPacketItem {
        var prizeIndex: Int = 0
        var label: String? = null
    }

    /** Reported to the rain's listener for a packet that was hit. */
    class HitInfo
}
