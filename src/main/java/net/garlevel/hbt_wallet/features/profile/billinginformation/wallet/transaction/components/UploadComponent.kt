/*
 * A compound view that shows either an upload prompt or the chosen file's name with a delete icon,
 * depending on whether file is set. Assigning file redraws the view. Taps on the prompt or the
 * delete icon reach the registered UploadDeleteListener as UPLOAD or DELETE.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.wallet.transaction.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import java.io.File

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener

class UploadComponent
@JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null): LinearLayout(context, attrs) {

    // Setting null brings back the upload prompt. Until the first assignment, visibility is
    // whatever the inflated layout declares.
    var file: File? = null
        set(value) {
            field = value

            setViews()
        }

    // Stays null until setListener is called, so taps before then are dropped.
    private var listener: UploadDeleteListener? = null

    // Lazy so that the lookup runs only after init has inflated the layout into this view.
    private val uploadComponent: LinearLayout by lazy {
        findViewById(R.id.upload_component)
    }


    private val uploadedComponent: LinearLayout by lazy {
        findViewById(R.id.uploaded_component)
    }


    private val fileName: TextView by lazy {
        findViewById(R.id.file_name)
    }


    private val deleteBtn : ImageView by lazy {
        findViewById(R.id.delete_btn)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.upload_component, this, true)

        uploadComponent.setSafeOnClickListener {
            listener?.clicked(FileUploadDelete.UPLOAD)
        }

        deleteBtn.setSafeOnClickListener {
            listener?.clicked(FileUploadDelete.DELETE)
        }
    }

    fun setListener(new: UploadDeleteListener) {
        listener = new
    }


    private fun setViews() {
        if (file != null) {
            uploadComponent.visibility = View.GONE
            uploadedComponent.visibility = View.VISIBLE
        }
        else {
            uploadComponent.visibility = View.VISIBLE
            uploadedComponent.visibility = View.GONE
        }

        fileName.text = file?.name
    }
}
