/*
 * Runs one home-screen action against a HomeViewModel for one PageItem. Kinds 0 and 1 show the
 * item's introduction. Even kinds 2 to 8 ask the model to refresh the item's session, handing it a
 * new instance whose kind is one higher as the callback. Every other kind, including those
 * callbacks, deletes the message by item id and session id.
 */
package app.home.ui;

import app.home.IntroduceUiState;
import app.home.PageItem;

import com.dalmeren.phantombox.screens.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Small home-screen callback; {@code kind} selects the action performed
    on {@code model} for {@code entry}.
 */
public final class HomeActionLambda3 implements Function0 {
    public final int kind;

    public final HomeViewModel model;

    public final PageItem entry;

    public HomeActionLambda3(HomeViewModel model, PageItem entry, int kind) {
        this.kind = kind;
        this.model = model;
        this.entry = entry;
    }


        @Override
        public Object invoke() {
            switch(this.kind) {

                case 0, 1 -> { // show the entry's introduction
                    // The title joins a fixed label with the name between sparkle marks; a name X
                    // gives 介绍：✨X✨, and a null name appears as the text null through string
                    // concatenation.
                    IntroduceUiState it = new IntroduceUiState("介绍：✨" + this.entry.getName() + "✨", this.entry.getIntroduction());
                    this.model.setSelectedPersona(it);
                    this.model.setCanRegenerate(true);
                    return Unit.INSTANCE;
                }

                case 2 -> { // refresh, then delete via kind 3
                    String freeDepartment = this.entry.getSessionId();
                    // The kind 3 instance is only passed to refreshSession; no delete happens in
                    // this branch, and when the callback runs is up to the model.
                    this.model.refreshSession(freeDepartment, new HomeActionLambda3(this.model, this.entry, 3));

                    return Unit.INSTANCE;
                }
                case 3 -> { // deleteMessage
                    String freeDepartment = this.entry.getId();
                    String survey = this.entry.getSessionId();
                    this.model.deleteMessage(freeDepartment, survey);
                    return Unit.INSTANCE;
                }

                case 4 -> { // refresh, then delete via kind 5
                    String freeDepartment = this.entry.getSessionId();
                    this.model.refreshSession(freeDepartment, new HomeActionLambda3(this.model, this.entry, 5));

                    return Unit.INSTANCE;
                }
                case 5 -> { // deleteMessage
                    String freeDepartment = this.entry.getId();
                    String survey = this.entry.getSessionId();
                    this.model.deleteMessage(freeDepartment, survey);
                    return Unit.INSTANCE;
                }

                case 6 -> { // refresh, then delete via kind 7
                    String freeDepartment = this.entry.getSessionId();
                    this.model.refreshSession(freeDepartment, new HomeActionLambda3(this.model, this.entry, 7));

                    return Unit.INSTANCE;
                }
                case 7 -> { // deleteMessage
                    String freeDepartment = this.entry.getId();
                    String survey = this.entry.getSessionId();
                    this.model.deleteMessage(freeDepartment, survey);
                    return Unit.INSTANCE;
                }

                case 8 -> { // refresh, then delete via kind 9
                    String freeDepartment = this.entry.getSessionId();
                    this.model.refreshSession(freeDepartment, new HomeActionLambda3(this.model, this.entry, 9));

                    return Unit.INSTANCE;
                }
                // Reached by kind 9, by any kind above 9 and by negative kinds, all of which
                // delete the message.
                default -> { // deleteMessage
                    String freeDepartment = this.entry.getId();
                    String survey = this.entry.getSessionId();
                    this.model.deleteMessage(freeDepartment, survey);
                    return Unit.INSTANCE;
                }

            }
        }
    }
