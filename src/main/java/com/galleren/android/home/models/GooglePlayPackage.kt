/*
 * Lists Google Play product IDs. Each one is built by joining AppPackage.PACKAGE_PREFIX, a dot, a
 * category and a package suffix.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep
import app.data.models.AppPackage

@Keep
enum class GooglePlayPackage(val productId: String) {
    /**
     * The IDs are formed when the enum is initialised, so a change to PACKAGE_PREFIX changes every
     * product ID below at once.
     */
    BOOST_PACKAGE1("${AppPackage.PACKAGE_PREFIX}.boost.package1_2023"),
    BOOST_PACKAGE2("${AppPackage.PACKAGE_PREFIX}.boost.package2_2023"),
    BOOST_PACKAGE3("${AppPackage.PACKAGE_PREFIX}.boost.package3_2023"),

    IMPRESSIONS_PACKAGE1("${AppPackage.PACKAGE_PREFIX}.v2_impressions.package_1"),
    IMPRESSIONS_PACKAGE2("${AppPackage.PACKAGE_PREFIX}.v2_impressions.package_2"),
    IMPRESSIONS_PACKAGE3("${AppPackage.PACKAGE_PREFIX}.v2_impressions.package_3"),

    INSTACHATS_PACKAGE1("${AppPackage.PACKAGE_PREFIX}.instachat.package1_v2"),
    INSTACHATS_PACKAGE2("${AppPackage.PACKAGE_PREFIX}.instachat.package2_v2"),
    INSTACHATS_PACKAGE3("${AppPackage.PACKAGE_PREFIX}.instachat.package3_v2"),

    UNDO_PACKAGE1("${AppPackage.PACKAGE_PREFIX}.v2_undo.package_1"),
    UNDO_PACKAGE2("${AppPackage.PACKAGE_PREFIX}.v2_undo.package_2"),
    UNDO_PACKAGE3("${AppPackage.PACKAGE_PREFIX}.v2_undo.package_3"),

    FLYING_PACKAGE1("${AppPackage.PACKAGE_PREFIX}.v2_flying.package_1"),
    FLYING_PACKAGE2("${AppPackage.PACKAGE_PREFIX}.v2_flying.package_2"),
    FLYING_PACKAGE3("${AppPackage.PACKAGE_PREFIX}.v2_flying.package_3"),

    /**
     * Premium durations run from longest to shortest (6, 3, then 1 month), unlike the numbered
     * packages above.
     */
    PREMIUM_PACKAGE_6_MONTHS("${AppPackage.PACKAGE_PREFIX}.premium.package_6m_v2"),
    PREMIUM_PACKAGE_3_MONTHS("${AppPackage.PACKAGE_PREFIX}.premium.package_3m_v2"),
    PREMIUM_PACKAGE_1_MONTH("${AppPackage.PACKAGE_PREFIX}.premium.package_1m_v2"),

    /**
     * The offer and don't-let-go one-month variants are distinct product IDs from the plain
     * one-month premium.
     */
    PREMIUM_PACKAGE_1_MONTH_OFFER("${AppPackage.PACKAGE_PREFIX}.premium.package_1m_offer_v2"),
    PREMIUM_PACKAGE_1_MONTH_DONT_LET_GO("${AppPackage.PACKAGE_PREFIX}.premium.1m_dont_let_go"),

    /**
     * With a prefix of "x", this ID becomes "x.premium.2m_offer_pay1_get1".
     */
    PREMIUM_PACKAGE_2_MONTHS_PAY_1_GET_1("${AppPackage.PACKAGE_PREFIX}.premium.2m_offer_pay1_get1"),
}
