/*
 * Runs a screen where the user picks a file, chooses a checksum algorithm from a spinner and
 * starts a hash calculation on a separate thread through HashCalculationTask, which gets this
 * fragment. The picker and permission launchers are registered in onCreateView. A picked file's
 * name, size and Uri go into fields, and fileData is set non-null as the selection marker that
 * invokeCalculation checks. The @JvmField fields are the state shared with the task and callback
 * classes. Results can be re-cased, copied or shared, and an interstitial ad is shown instead of
 * sharing whenever one is loaded.
 */
package com.md.hashgenerator.ui.dashboard

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.md.hashgenerator.R
import app.hash.Checksums
import app.ui.DashboardLoadCallback
import app.ui.DashboardViewModel
import app.ui.HashCalculationTask
import databinding.FragmentDashboardBinding
import data.AppDatabase
import data.HistoryItem
import util.PathUtils
import java.io.File
import java.text.DecimalFormat
import java.util.Locale

class DashboardFragment : Fragment(), Checksums.ChecksumListener {

    /**
     * The calculate button refuses a new run while this is true; in this file it is only reset to
     * false, in onViewCreated.
     */
    @JvmField var calculating = false
    @JvmField var binding : FragmentDashboardBinding? = null

    @JvmField var inputText : String? = null
    @JvmField var hash : String? = null

    @JvmField var hashChecksumText : String? = null

    @JvmField var filename : String? = null

    @JvmField var fileSize : Long = 0

    var fileData : ByteArray? = null

    @JvmField var fileUri : Uri? = null

    /**
     * The row SaveHashTask inserts; it must be set before that task runs, since the task reads its
     * id with !!.
     */
    @JvmField var hashResultEntity: HistoryItem? = null

    lateinit var filePicker : ActivityResultLauncher<Intent>

    lateinit var permissionRequester : ActivityResultLauncher<String>

    /**
     * Stays null until assigned from outside this file, and is cleared with the view; while null,
     * the share button shares directly.
     */
    @JvmField var interstitialAd : InterstitialAd? = null


    companion object{
        /**
         * Formats with exactly two decimals, so 1.5 becomes "1.50".
         */
        @JvmField val decimalFormat = DecimalFormat("0.00")

        /**
         * Checks that a file was picked, stores the label text and the chosen algorithm, swaps the
         * output panel for the loader, then hands work to a new thread.
         */
        private fun DashboardFragment.invokeCalculation() {

            val inputText = binding!!.editTextTextMultiLine.text.toString()

            // Reset clears fileData, so after Reset a run is refused until another file is picked.
            if(inputText == "" || fileData == null)
            {
                Toast.makeText(requireContext(),"No File Selected. Please Select a file and try again.",Toast.LENGTH_SHORT).show()

                return
            }

            this.inputText = inputText
            // This spinner entry becomes the prefix of the result line, as in "MD5 Checksum: ...".
            hashChecksumText = binding!!.spinner.selectedItem as String?

            binding!!.outputLayout.visibility = View.GONE

            binding!!.loaderLayout.visibility = View.VISIBLE

            binding!!.textView2.text = "Please wait....Hash Calculating..: "

            // The task gets this fragment rather than copies, so it works from the fields set just
            // above.
            val t = Thread(HashCalculationTask(this))
            t.start()

        }

        /**
         * Any failure, such as requireView having no view, is only logged, so hiding the keyboard
         * never interrupts a click handler.
         */
        fun DashboardFragment.hideKeyboard() {
            try {
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(requireView().windowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        // Both launchers are registered here, before the fragment is started, because
        // activity-result launchers cannot be registered later.
        filePicker = getFilePickLauncher()

        permissionRequester = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                openFilePicker()
            } else {
                Toast.makeText(
                    requireContext(),
                    "File Read Permission is required...please allow file read access.",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        // binding is valid only from here until onDestroyView sets it back to null.
        binding = FragmentDashboardBinding.inflate(inflater,container,false)

        binding!!.spinner.setSelection(12,true)
        binding!!.loaderLayout.visibility = View.GONE
        binding!!.outputLayout.visibility = View.GONE

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        interstitialAd = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        calculating = false

        // Reset restores the placeholder label and clears inputText, hash and fileData, hiding
        // both the loader and the output.
        binding!!.button2.setOnClickListener {
            binding!!.editTextTextMultiLine.setText(getString(R.string.file_text))
            hideKeyboard()
            inputText = ""
            hash = ""
            fileData = null
            binding!!.loaderLayout.visibility = View.GONE
            binding!!.outputLayout.visibility = View.GONE
        }

        // Tapping the file label opens the picker directly when read permission is held; otherwise
        // it asks first, and the result callback above opens the picker on grant.
        binding!!.editTextTextMultiLine.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) permissionRequester.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            else openFilePicker()

        }

        binding!!.button.setOnClickListener {
            hideKeyboard()
            if(calculating) {
                Toast.makeText(requireContext(), "Running Calculation is not completed yet. Please wait..", Toast.LENGTH_SHORT).show();
            }
            else{
                invokeCalculation()
            }
        }

        binding!!.checkBox.setOnClickListener {

            // Re-cases the stored hash itself, not just its display, so copy and share use the
            // chosen case.
            hash = if ((it as CheckBox).isChecked) hash!!.uppercase(Locale.getDefault())
            else hash!!.lowercase(Locale.getDefault())

            binding!!.outputTextView.text = "$hashChecksumText Checksum: $hash"
        }

        binding!!.button3.setOnClickListener {

            try {
                // Copies the same two-line text that sharing sends.
                val result = buildResultText()
                val clipdata = ClipData.newPlainText("Hash Generator",result)
                (requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clipdata)
                Toast.makeText(requireContext(),"Hash/Checksum Copied",Toast.LENGTH_SHORT).show()
            }
            catch (e : Exception){
                e.printStackTrace()
            }
        }

        binding!!.button4.setOnClickListener {

            val adInstance = interstitialAd
            if(adInstance != null){
                adInstance.show(requireActivity())
            }
            else{
                shareResult()
            }
        }

        // The initialization callback is empty; both loads below start right away.
        MobileAds.initialize(requireContext()) { }

        binding!!.adView2.loadAd(AdRequest.Builder().build())
        // The load result goes to DashboardLoadCallback with this fragment, which is how
        // interstitialAd can change from null.
        InterstitialAd.load(requireContext(),getString(R.string.adUnitID_interstitial),AdRequest.Builder().build(),DashboardLoadCallback(this))
    }

    private fun DashboardFragment.getFilePickLauncher() =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled pick returns a result code other than RESULT_OK and leaves the current
            // selection as it was.
            if (it.resultCode == Activity.RESULT_OK) {
                onFileSelected(it.data)
            }
        }

    fun openFilePicker() {
        try {
            val openFileIntent = Intent(Intent.ACTION_GET_CONTENT)
            openFileIntent.type = "*/*"
            openFileIntent.addCategory(Intent.CATEGORY_OPENABLE)
            filePicker.launch(openFileIntent)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * The Intent parameter hides the fileData field, so the field is written below as
     * this.fileData.
     */
    private fun DashboardFragment.onFileSelected(fileData: Intent?) {
        var cursor: Cursor? = null
        try {
            val fileUri = fileData!!.data

            val projection = arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DURATION,
                MediaStore.Images.Media.RESOLUTION,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_ADDED
            )

            cursor = requireActivity().contentResolver.query(fileUri!!, projection, null, null, null)
            // Throws when the provider has no DATA column; the catch then shows the toast and
            // nothing is selected.
            cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

            val nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
            // Reads only the first row; a Uri that points to one document gives one row.
            cursor.moveToFirst()
            val name = cursor.getString(nameIndex)

            val size = cursor.getLong(sizeIndex)
            val path = PathUtils.getPath(requireContext(),fileUri)

            // PathUtils returning null throws here, before the label, fileUri, filename, fileSize
            // or fileData change, so a file with no resolvable path is not selected.
            File(path!!)

            binding!!.editTextTextMultiLine.setText(name)
            this.fileUri = fileUri
            this.filename = name
            this.fileSize = size
            // a non-null value marks that a file has been selected
            this.fileData = byteArrayOf(1, 2)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(),"Unable to read the selected file. Please select another file.",Toast.LENGTH_SHORT).show()
        } finally {
            cursor?.close()
        }
    }

    fun buildResultText(): String {
        // For inputText "a.txt", hashChecksumText "MD5" and hash "ab12" this gives "a.txt" and
        // then "MD5 Checksum: ab12" on the next line.
        val result = "$inputText\n$hashChecksumText Checksum: $hash"

        return result
    }

    fun shareResult() {

        val result = buildResultText()

        try {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hash Generator")
            sendIntent.putExtra(Intent.EXTRA_TEXT, result)
            // Failures here, for example no app able to handle ACTION_SEND, are only logged.
            startActivity(sendIntent)
        }
        catch (e : Exception){
            Log.e("MDD:","Got exception during sharingm..$e")
        }


    }


    /**
     * Writes hashResultEntity through AppDatabase on the AsyncTask background thread; the Context
     * to use is passed as the first execute argument.
     */
    inner class SaveHashTask : AsyncTask<Context, Void, Void>() {
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: Context): Void? {

            val db = AppDatabase.getDatabase(params[0])

            db!!.insert(hashResultEntity)

            Log.e("MDD:", "DB writing sucecssful for the id: " + hashResultEntity!!.id)
            return null
        }
    }

}
