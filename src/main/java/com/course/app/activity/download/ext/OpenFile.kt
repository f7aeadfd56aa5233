package com.course.app.activity.download.ext

import android.content.Context
import java.io.File

/** Opens a downloaded document (type from its extension) in another app. */
fun openFile(context: Context, file: File) = com.course.common.ext.openFile(context, file)

/** Opens a downloaded picture in an image viewer. */
fun openFileJpg(context: Context, file: File) = com.course.common.ext.openFile(context, file, "image/*")
