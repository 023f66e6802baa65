/*
 * Keeps a history of text field values as a singly linked chain of WorkDatabaseHolder entries,
 * newest at head, each linking to the older one through firstRef and holding its TextFieldValue in
 * secondRef. updateText either overwrites the head when only the non-string parts changed, or
 * pushes a new entry, clears tail and adds the text length to charCount, unlinking the oldest
 * entry once charCount passes 100,000.
 */
package app.ui.lambdas

import androidx.compose.ui.text.input.TextFieldValue


public class TextHistory {
  public var head: WorkDatabaseHolder? = null

  public var tail: WorkDatabaseHolder? = null

  public var charCount: Int = 0

  public var lastTimestamp: Long? = null

  public var dirty: Boolean = false

  public fun updateText(text: TextFieldValue) {
    this.dirty = false
    val current: WorkDatabaseHolder? = this.head
    if (text != (if (current != null) current.secondRef as TextFieldValue else null)) {
      val annotated = text.a_3
      val previous: WorkDatabaseHolder? = this.head
      val previousText: String? = if (previous != null) (previous.secondRef as TextFieldValue).a_3.a else null
      // An equal a_3.a string means only other parts of the value changed, so the head is updated
      // in place instead of growing the chain.
      if (annotated.a == previousText) {
        val entry: WorkDatabaseHolder? = this.head
        if (entry != null) {
          entry.secondRef = text
          return
        }
      } else {
        this.head = WorkDatabaseHolder(this.head, 0, text)
        this.tail = null
        val count: Int = this.charCount
        this.charCount = annotated.a.length + count
        if (this.charCount > 100_000) {
          var entry: WorkDatabaseHolder? = this.head
          // Trimming needs at least two entries, so a lone head is never dropped.
          if ((if (entry != null) entry.firstRef as WorkDatabaseHolder? else null) != null) {
            // Walk to the entry just before the oldest one, then drop the oldest
            while (true) {
              val next: WorkDatabaseHolder? = if (entry != null) entry.firstRef as WorkDatabaseHolder? else null
              val afterNext: WorkDatabaseHolder? = if (next != null) next.firstRef as WorkDatabaseHolder? else null
              if (afterNext == null) {
                break
              }
              entry = entry?.firstRef as WorkDatabaseHolder?
            }
            if (entry == null) {
              return
            }
            entry.firstRef = null
            return
          }
        }
      }
    }
  }
}
