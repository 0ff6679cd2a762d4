package com.jalnotra.knowledgebox.views.activities
// TEMPORARY memjig scratch stand-in; to be deleted
class CongratulationsActivity : androidx.appcompat.app.AppCompatActivity()
