/*
 * Two-stage callback around a rollback request to HomeViewModel. Kind 0 checks that four strings
 * are present, then shows a global confirm dialog whose confirm action is a kind 1 instance. Kind
 * 1 calls rollbackMessage and passes it a RecommendAction built from the message, state, scope and
 * scroll state.
 */
package app.home.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;

import app.membership.WindowDialogs;

import com.dalmeren.phantombox.screens.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ConfirmStartAction implements Function0 {
   public final int kind;
   public final HomeViewModel viewModel;
   public final String text;
   public final String subtitle;
   public final String userName;
   public final boolean skipMessage;
   public final String message;
   public final MutableState state;
   public final CoroutineScope scope;
   public final ScrollState scrollState;

   /**
    * Builds kind 1; the view model comes first in this constructor, which is how it differs from
    * the kind 0 constructor.
    */
   public ConfirmStartAction(HomeViewModel viewModel, String text, String subtitle, String userName, boolean skipMessage, String message, MutableState state, CoroutineScope scope, ScrollState scrollState) {
      this.kind = 1;
      this.viewModel = viewModel;
      this.text = text;
      this.subtitle = subtitle;
      this.userName = userName;
      this.skipMessage = skipMessage;
      this.message = message;
      this.state = state;
      this.scope = scope;
      this.scrollState = scrollState;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
      case 0: {
         String text = this.text;
         // A null among text, subtitle, userName or message ends the call without showing a
         // dialog.
         if (text != null) {
            String subtitle = this.subtitle;
            if (subtitle != null) {
               String userName = this.userName;
               if (userName != null) {
                  String message = this.message;
                  if (message != null) {
                     // Fields reach the kind 1 constructor in a rotated order: its text is this
                     // userName, its subtitle this message, its userName this subtitle and its
                     // message this text. For example, text A, subtitle B, userName C and message
                     // D lead to rollbackMessage(C, D, B, A or "") on confirm.
                     WindowDialogs.showGlobalWindow("确定从该对话开始吗？", "", true, new ConfirmStartAction(this.viewModel, userName, message, subtitle, this.skipMessage, text, this.state, this.scope, this.scrollState), "确认", null, true);
                     return Unit.INSTANCE;
                  }
               }
            }
         }

         return Unit.INSTANCE;
      }
      default: {
         String message = this.message;
         // When skipMessage is true, the view model gets an empty prompt, but RecommendAction
         // still receives the full message.
         String prompt = this.skipMessage ? "" : message;
         HomeViewModel viewModel = this.viewModel;
         RecommendAction action = new RecommendAction(viewModel, message, this.state, this.scope, this.scrollState);
         viewModel.rollbackMessage(this.text, this.subtitle, this.userName, prompt, action);
         return Unit.INSTANCE;
      }
      }
   }

   public ConfirmStartAction(String text, String subtitle, String userName, String message, HomeViewModel viewModel, boolean skipMessage, MutableState state, CoroutineScope scope, ScrollState scrollState) {
      this.kind = 0;
      this.text = text;
      this.subtitle = subtitle;
      this.userName = userName;
      this.message = message;
      this.viewModel = viewModel;
      this.skipMessage = skipMessage;
      this.state = state;
      this.scope = scope;
      this.scrollState = scrollState;
   }
}
