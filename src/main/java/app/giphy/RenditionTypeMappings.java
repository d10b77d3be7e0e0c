package app.giphy;

import com.giphy.sdk.core.models.enums.RenditionType;

import app.giphy.rendition.ImageFormat;

// ordinal lookup tables used by switches over ImageFormat and RenditionType
public final class RenditionTypeMappings {

    /**
     * Sized by ImageFormat.values().length, so every ordinal indexes in range. Constants not listed
     * below keep 0, which matches none of the numbered cases.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ImageFormat.values().length];

    public static final int[] $EnumSwitchMapping$1;

    static {
        // For example, ImageFormat.GIF's ordinal slot holds 3, the case number a switch over it
        // uses.
        $EnumSwitchMapping$0[ImageFormat.WEBP.ordinal()] = 1;
        $EnumSwitchMapping$0[ImageFormat.MP4.ordinal()] = 2;
        $EnumSwitchMapping$0[ImageFormat.GIF.ordinal()] = 3;
        // Case numbers 1 to 19 follow the listing order below, not the enum's ordinal order. A
        // RenditionType left out stays 0.
        $EnumSwitchMapping$1 = new int[RenditionType.values().length];
        $EnumSwitchMapping$1[RenditionType.original.ordinal()] = 1;
        $EnumSwitchMapping$1[RenditionType.downsized.ordinal()] = 2;
        $EnumSwitchMapping$1[RenditionType.downsizedMedium.ordinal()] = 3;
        $EnumSwitchMapping$1[RenditionType.downsizedLarge.ordinal()] = 4;
        $EnumSwitchMapping$1[RenditionType.fixedWidth.ordinal()] = 5;
        $EnumSwitchMapping$1[RenditionType.fixedWidthSmall.ordinal()] = 6;
        $EnumSwitchMapping$1[RenditionType.fixedWidthDownsampled.ordinal()] = 7;
        $EnumSwitchMapping$1[RenditionType.fixedWidthStill.ordinal()] = 8;
        $EnumSwitchMapping$1[RenditionType.looping.ordinal()] = 9;
        $EnumSwitchMapping$1[RenditionType.fixedHeight.ordinal()] = 10;
        $EnumSwitchMapping$1[RenditionType.originalStill.ordinal()] = 11;
        $EnumSwitchMapping$1[RenditionType.preview.ordinal()] = 12;
        $EnumSwitchMapping$1[RenditionType.fixedHeightStill.ordinal()] = 13;
        $EnumSwitchMapping$1[RenditionType.fixedHeightDownsampled.ordinal()] = 14;
        $EnumSwitchMapping$1[RenditionType.fixedHeightSmall.ordinal()] = 15;
        $EnumSwitchMapping$1[RenditionType.fixedHeightSmallStill.ordinal()] = 16;
        $EnumSwitchMapping$1[RenditionType.fixedWidthSmallStill.ordinal()] = 17;
        $EnumSwitchMapping$1[RenditionType.downsizedSmall.ordinal()] = 18;
        $EnumSwitchMapping$1[RenditionType.downsizedStill.ordinal()] = 19;
    }
}
