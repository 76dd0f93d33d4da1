/*
 * Downloads one URL with OkHttp on an AsyncTask worker thread and streams the body into a named
 * file in a fixed folder on external storage, reporting to a DownloadListener. onPreExecute sends
 * status(true). doInBackground then copies the body in 4096-byte chunks, reporting progress, the
 * finished file and status(false). onPostExecute passes the result and position to
 * onDownloadComplete. Cancelling deletes the file at the same path.
 */
package com.callavio.kannadastatus.downloader.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class MyDownloadTask(
    @field:SuppressLint(
        "StaticFieldLeak",
        "StaticFieldLeak"
    ) val context: Context, val yourUrl: String, val fileName: String,
    val position: Int,
    val listener: DownloadListener
) :
    AsyncTask<Boolean?, Void?, Boolean>() {

    /**
     * status and onDownloadComplete are called on the main thread, while downloadProgress and
     * downlodedFile are called from the worker thread inside doInBackground.
     */
    interface DownloadListener {
        fun onDownloadComplete(res: Boolean, position: Int)
        fun status(status: Boolean)
        fun downloadProgress(progress: Int)
        fun downlodedFile(file: File?)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        listener.status(true)
    }


    /**
     * The vararg arguments are ignored. The method returns true only after the whole stream has
     * been written, and returns false for a non-2xx response or any exception.
     */
    override fun doInBackground(vararg booleans: Boolean?): Boolean? {
        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .header("User-Agent", "okhttp/3.4.1")
            .url(yourUrl)
            .build()

        var response: Response? = null
        try {
            response = client.newCall(request).execute()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            // A failed call above leaves response null: this throws into the catch below, which
            // returns false.
            if (!response!!.isSuccessful) {
                response.close()
                return false
            }
            val contentLength = response.body()!!.contentLength()
            val bodyresponse = response.body()
            val body: ResponseBody? = bodyresponse
            val source: InputStream = body!!.byteStream()
            val data = ByteArray(4096)
            var count: Int
            var total: Long = 0
            var mFileOutputStream: OutputStream? = null
            val dpStatusDir = File(Environment.getExternalStorageDirectory().toString() + "/KannadaDPStatus/")
            if (!dpStatusDir.exists()) {
                dpStatusDir.mkdir()
            }
            val file = File(dpStatusDir.toString() + "/" + fileName)
            file.parentFile.mkdirs()
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                // append is false, so an existing file with the same name is overwritten from the
                // start.
                mFileOutputStream = FileOutputStream(file, false)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            while (source.read(data).also { count = it } != -1) {
                // Breaking out of the loop still flushes the file and returns true. After a
                // cancel, AsyncTask calls onCancelled(result) instead of onPostExecute.
                if (isCancelled) {
                    break
                }
                total += count.toLong()
                // For example, with contentLength 10000, two full reads give a total of 8192, so
                // progress is 8192*100/10000 = 81.
                val progress = (total * 100 / contentLength).toInt()
                listener.downloadProgress(progress)
                mFileOutputStream!!.write(data, 0, count)
            }
            mFileOutputStream!!.flush()
            listener.downlodedFile(file)
            listener.status(false)
            mFileOutputStream.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun onProgressUpdate(vararg values: Void?) {
        super.onProgressUpdate(*values)
    }

    override fun onCancelled() {
        super.onCancelled()
    }

    /**
     * Runs on the main thread in place of onPostExecute. It rebuilds the path used by
     * doInBackground and deletes the partial file, so onDownloadComplete is never called for a
     * cancelled task.
     */
    override fun onCancelled(b: Boolean?) {
        super.onCancelled(b)
        val dpStatusDir = File(Environment.getExternalStorageDirectory().toString() + "/KannadaDPStatus/")
        val file = File(dpStatusDir.toString() + "/" + fileName)
        file.delete()
    }

    /**
     * position is passed back so the caller can tell which item's download finished.
     */
    override fun onPostExecute(b: Boolean?) {
        super.onPostExecute(b)
        if (b!!) {
            listener.onDownloadComplete(true, position)
        } else {
            listener.onDownloadComplete(false, position)
        }
    }

}
