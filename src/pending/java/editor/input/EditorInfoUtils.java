/*
 * Prepares an EditorInfo for the soft keyboard from an editor state and its current text settings,
 * and offers helpers to run work on Choreographer frames and to apply EmojiCompat. applyEditorInfo
 * works in a fixed order: it translates the IME action into imeOptions, chooses the keyboard type,
 * adds multi-line, capitalization and autocorrect flags for text classes, and finally sets the
 * initial selection, the text and the no-fullscreen flag. frameExecutor wraps postOnFrame so each
 * executed command runs inside the next frame callback.
 */
package editor.input;

import android.view.Choreographer;
import android.view.inputmethod.EditorInfo;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.Executor;

import app.input.content.InputContentUtils;
import checks.Assertions;
import ui.text.paragraph.SelectionUtils;

public abstract class EditorInfoUtils {
	public static void postOnFrame(final Choreographer choreographer, final Runnable runnable) {
		choreographer.postFrameCallback(new Choreographer.FrameCallback() {
			@Override
			public void doFrame(long frameTimeNanos) {
				runOnFrame(runnable, frameTimeNanos);
			}
		});
	}

	public static final boolean hasFlag(final int $this$hasFlag, final int flag) {
	   // True only when every bit of flag is set; for example, hasFlag(0x1001, 1) is true and
	   // hasFlag(2, 1) is false. A flag of 0 always matches.
	   return ($this$hasFlag & flag) == flag;
	}

	public static final void applyEditorInfo(EditorInfo editorInfo, EditorState state, Settings settings) {
		// Starts as the Done action code, which is kept when the state asks for Done on a
		// single-line field.
		int imeAction2 = 6;

 		final int flags = state.getImeAction();

		if (ImeAction.isAction(flags, ImeAction.ACTIONS.getDone())) {
		   if (!state.isSingleLine()) {
			  // A multi-line Done field falls back to the unspecified action, and the
			  // no-enter-action flag may be added further down instead.
			  imeAction2 = 0;
		   }
		} else if (ImeAction.isAction(flags, ImeAction.ACTIONS.getNone())) {
		   imeAction2 = 1;
		} else if (ImeAction.isAction(flags, ImeAction.ACTIONS.getGo())) {
		   imeAction2 = 2;
		} else if (ImeAction.isAction(flags, ImeAction.ACTIONS.getSearch())) {
		   imeAction2 = 3;
		} else if (ImeAction.isAction(flags, ImeAction.ACTIONS.getSend())) {
		   imeAction2 = 4;
		} else if (ImeAction.isAction(flags, ImeAction.ACTIONS.getNext())) {
		   imeAction2 = 5;
		} else if (ImeAction.isAction(flags, ImeAction.ACTIONS.getPrevious())) {
		   imeAction2 = 7;
		} else if (!ImeAction.isAction(flags, ImeAction.ACTIONS.getUnspecified())) {
		   // An unknown action returns before anything is written to editorInfo and before
		   // markApplied runs.
		   Assertions.fail("invalid ImeAction");
		   return;
		}

		editorInfo.imeOptions = imeAction2;
		state.markApplied();


		final int inputType = state.getInputType();

		if (InputType.matchesType(inputType, InputType.TYPES.getText())) {
		   editorInfo.inputType = 1;
		} else if (InputType.matchesType(inputType, InputType.TYPES.getTextNoEnterAction())) {
		   editorInfo.inputType = 1;
		   // Force an ASCII-capable keyboard.
		   editorInfo.imeOptions = editorInfo.imeOptions | 0x80000000;
		} else if (InputType.matchesType(inputType, InputType.TYPES.getNumber())) {
		   editorInfo.inputType = 2;
		} else if (InputType.matchesType(inputType, InputType.TYPES.getPhone())) {
		   editorInfo.inputType = 3;
		} else if (InputType.matchesType(inputType, InputType.TYPES.getEmail())) {
		   editorInfo.inputType = 17;
		} else if (InputType.matchesType(inputType, InputType.TYPES.getUri())) {
		   editorInfo.inputType = 33;
		} else if (InputType.matchesType(inputType, InputType.TYPES.getPassword())) {
		   editorInfo.inputType = 129;
		} else if (InputType.matchesType(inputType, InputType.TYPES.getTextVariation())) {
		   editorInfo.inputType = 18;
		} else {
			if (!InputType.matchesType(inputType, InputType.TYPES.getNumberDecimal())) {
				// By this point imeOptions has been written and markApplied has run, so an unknown
				// type leaves inputType, selection and text unset.
				Assertions.fail("Invalid Keyboard Type");
				return;
			}
	   	   editorInfo.inputType = 8194;
		}

		 // Multi-line text input; without an explicit action the enter key inserts a new line.
		 if (!state.isSingleLine() && hasFlag(editorInfo.inputType, 1)) {
			 editorInfo.inputType = editorInfo.inputType | 0x20000;
			 if (ImeAction.isAction(state.getImeAction(), ImeAction.ACTIONS.getDone())) {
				 editorInfo.imeOptions = editorInfo.imeOptions | 0x40000000;
			 }

		 }
		 // Capitalization picks one mode, with characters taking priority over words and words
		 // over sentences. Autocorrect is set independently of it.
		 if (hasFlag(editorInfo.inputType, 1)) {
		   final int capsMode = state.getCapsMode();

		   if (InputTypeFlags.matchesFlag(capsMode, InputTypeFlags.CAPS.getCharacters())) {
			   editorInfo.inputType = editorInfo.inputType | 0x1000;
		   } else if (InputTypeFlags.matchesFlag(capsMode, InputTypeFlags.CAPS.getWords())) {
			   editorInfo.inputType = editorInfo.inputType | 0x2000;
		   } else if (InputTypeFlags.matchesFlag(capsMode, InputTypeFlags.CAPS.getSentences())) {

			   editorInfo.inputType = editorInfo.inputType | 0x4000;
		   }


		   {
			   if (state.isAutoCorrect()) {
				   editorInfo.inputType = editorInfo.inputType | 0x8000;
			   }
		 	}

	 	}

    	// Selection and text come from settings, not from the editor state.
    	editorInfo.initialSelStart = SelectionUtils.getInitialSelectionStart(settings.getSelection());
		editorInfo.initialSelEnd = SelectionUtils.getInitialSelectionEnd(settings.getSelection());
		InputContentUtils.applyText(editorInfo, settings.getText());
		// Disable fullscreen extract mode.
		editorInfo.imeOptions = editorInfo.imeOptions | 0x2000000;


	}

	public static final void runOnFrame(final Runnable runnable, final long frameTimeNanos) {
		// The frame time is ignored; the runnable simply runs inside the frame callback.
		runnable.run();
	}


		public static final void configureEmojiCompat(EditorInfo $this$configureEmojiCompat) {
			applyEmojiCompat($this$configureEmojiCompat);
		}


		public static final Executor frameExecutor(final Choreographer $this$frameExecutor) {
			return new Executor() {
				@Override
				public void execute(Runnable command) {
					postOnFrame($this$frameExecutor, command);
				}
			};
		}

		public static final void applyEmojiCompat(EditorInfo $this$applyEmojiCompat) {
			// EmojiCompat.get() needs a configured instance, so when none is configured the
			// EditorInfo is left unchanged.
			if (!EmojiCompat.isConfigured()) {
				return;
			}
			EmojiCompat emojiCompat = EmojiCompat.get();

			emojiCompat.updateEditorInfo($this$applyEmojiCompat);
		}
}
