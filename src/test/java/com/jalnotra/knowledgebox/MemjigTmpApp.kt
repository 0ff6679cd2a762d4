package com.jalnotra.knowledgebox
// TEMPORARY memjig scratch application; to be deleted
import android.app.Application
import com.jalnotra.knowledgebox.app.mainAppModule
import com.jalnotra.knowledgebox.views.modules.jigsawGameModule
import com.jalnotra.knowledgebox.views.modules.memoryGameModule
import io.paperdb.Paper
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin
class MemjigTmpApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Paper.init(this)
        try { com.squareup.picasso.Picasso.setSingletonInstance(com.squareup.picasso.Picasso.Builder(this).build()) } catch (e: Exception) {}
        startKoin { androidContext(this@MemjigTmpApp); androidFileProperties(); modules(listOf(mainAppModule, memoryGameModule, jigsawGameModule)) }
    }
}
