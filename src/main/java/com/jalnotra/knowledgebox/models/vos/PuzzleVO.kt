package com.jalnotra.knowledgebox.models.vos

/**
 * State of a sliding puzzle: puzzleState[cell] is the tile shown at that cell, and emptyCell is
 * the cell of the blank.
 */
class PuzzleVO(
    var puzzleState: MutableList<Int>,
    var emptyCell: Int,
    val numMoves: Int = 0,
    val gameTime: Int = 0,
    val gameState: Int = 0
)
