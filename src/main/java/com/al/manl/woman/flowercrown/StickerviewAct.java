/*
 * Reuses the crown list unchanged, except that it lists the assets folder "six pack".
 */
package com.al.manl.woman.flowercrown;

/** The sticker list: the crown list's grid over assets/"six pack". */
public class StickerviewAct extends FlowerViewActivity {

    @Override
    protected String folder() {
        return "six pack";
    }
}
