/*
 * Storage keys shared by CloudConfig's parser and getters; an entry is stored only when its key
 * field equals one of these values exactly.
 */
package com.garmelio.jaguar.guar.bean.config

object ConfigConstant {
        const val SPLASH_AD = "splash"
        const val HOME_TAB = "home_tab"
        const val HOT_GAME = "hot_game"
        /**
         * The value here differs from the constant's name; matching and storage use the value.
         */
        const val CUTOVER_AD = "int_halfscreen"
        const val PRICE = "price"
        const val SEE_AGAIN = "see_again"
        const val ANSWER_CONFIG = "answer_config"
        const val HOME_POPUP = "home_popup"
        const val REWARDED_COVER_ITS = "rewarded_cover_its"
        const val NEWS_TAB = "news_tab"
        const val IDIOM_CONFIG = "idiom_config"
        const val OUT_GUIDE = "out_guide"
        const val OUT_SCENE = "out_scene"

}
