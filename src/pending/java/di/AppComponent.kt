package di

import com.galleren.android.application.DuaApplication
import com.galleren.android.firebase.service.ReplyMessageService

interface AppComponent {
    fun adapterFactoryD(): AdapterFactoryD

    fun adapterFactoryM(): AdapterFactoryM

    fun adapterFactoryK(): AdapterFactoryK

    fun adapterFactoryE(): AdapterFactoryE

    fun componentHolderTwo(): ComponentHolderTwo

    fun adapterFactoryG(): AdapterFactoryG

    fun adapterFactoryE2(): AdapterFactoryE

    /**
     * Fills an application object that was created elsewhere instead of constructing one.
     */
    fun injectApplication(duaApplication: DuaApplication): Unit

    fun componentHolderOne(): ComponentHolderOne

    fun adapterFactoryG2(): AdapterFactoryG

    fun adapterFactoryI(): AdapterFactoryI

    fun componentHolderThree(): ComponentHolderThree

    fun adapterFactoryD2(): AdapterFactoryD

    fun adapterFactoryN(): AdapterFactoryN

    fun adapterFactoryK2(): AdapterFactoryK

    fun adapterFactoryI2(): AdapterFactoryI

    fun injectReplyMessageService(replyMessageService: ReplyMessageService): Unit
}
