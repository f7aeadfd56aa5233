/*
 * Dialog fragment that shows one EditText inside an AlertDialog with confirm and cancel buttons.
 * Confirm reads the typed text and prints it to standard output. Cancel only dismisses the dialog,
 * and nothing entered is returned to the caller.
 */
package com.course.app.activity.ai

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment

class EditTextDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val editText = EditText(requireContext())
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("输入内容")
            .setView(editText)
            .setPositiveButton("确定") { _, _ ->
                // 点击确定按钮后的操作
                val input = editText.text.toString()
                println("输入的内容：$input")
            }
            .setNegativeButton("取消") { _, _ ->
            }
            .create()

        return dialog
    }
}
