package com.jalnotra.knowledgebox.views.activities
// TEMPORARY zone scratch stand-ins for screens not compiling yet (only in zone.include); to be deleted
class MathQuizActivity : androidx.appcompat.app.AppCompatActivity()
class CongratulationsActivity : androidx.appcompat.app.AppCompatActivity()
