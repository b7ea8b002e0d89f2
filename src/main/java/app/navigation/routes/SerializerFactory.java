/*
 * Builds the kotlinx.serialization serializer for one of thirty parameterless navigation
 * destinations, selected by the index given at construction. Each branch wraps the destination's
 * singleton INSTANCE in an ObjectSerializer, with the class's qualified name as serial name and no
 * annotations. Decoding through such a serializer returns that same instance, and encoding writes
 * no fields. Indices 0 to 28 map one to one to the case list. Every other value falls to
 * PurchaseRecordsDestination.
 */
package app.navigation.routes;

import com.dalmeren.phantombox.navigation.ActivateMembershipDestination;
import com.dalmeren.phantombox.navigation.ActivityCenterDestination;
import com.dalmeren.phantombox.navigation.AppNavigationDestinationNoParameter;
import com.dalmeren.phantombox.navigation.AttentionDestination;
import com.dalmeren.phantombox.navigation.NorvenoDestination;
import com.dalmeren.phantombox.navigation.NorvenoFailDestination;
import com.dalmeren.phantombox.navigation.BackgroundMusicDestination;
import com.dalmeren.phantombox.navigation.BindAlipayDestination;
import com.dalmeren.phantombox.navigation.BindErrorDestination;
import com.dalmeren.phantombox.navigation.BindWxPayDestination;
import com.dalmeren.phantombox.navigation.BlackListDestination;
import com.dalmeren.phantombox.navigation.CommentDestination;
import com.dalmeren.phantombox.navigation.CreateStoryDestination;
import com.dalmeren.phantombox.navigation.DeleteAccountDestination;
import com.dalmeren.phantombox.navigation.DeleteAccountPassDestination;
import com.dalmeren.phantombox.navigation.DraftsDestination;
import com.dalmeren.phantombox.navigation.EditMineDestination;
import com.dalmeren.phantombox.navigation.FeedbackDestination;
import com.dalmeren.phantombox.navigation.FeedbackHistoryDestination;
import com.dalmeren.phantombox.navigation.FirstSetPasswordDestination;
import com.dalmeren.phantombox.navigation.ForgetPasswordDestination;
import com.dalmeren.phantombox.navigation.HomeSearchDestination;
import com.dalmeren.phantombox.navigation.LoginDestination;
import com.dalmeren.phantombox.navigation.MyBatteryDestination;
import com.dalmeren.phantombox.navigation.MyBatteryDetailsDestination;
import com.dalmeren.phantombox.navigation.MyDestination;
import com.dalmeren.phantombox.navigation.MyRevenueDestination;
import com.dalmeren.phantombox.navigation.MyRevenueDetailDestination;
import com.dalmeren.phantombox.navigation.MyRevenueListDestination;
import com.dalmeren.phantombox.navigation.PurchaseRecordsDestination;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

public final class SerializerFactory implements Function0 {
   /**
    * Fixed for the object's lifetime, so one SerializerFactory always yields serializers for the
    * same destination.
    */
   public final int index;

   public SerializerFactory(int index) {
      this.index = index;
   }

   /**
    * Each call allocates a new ObjectSerializer and a new empty annotation array; nothing is
    * cached here.
    */
   @Override
   public final Object invoke() {
      Object serializer;
      // The mapping from number to destination exists only in this switch. Code that constructs a
      // SerializerFactory must use the same numbering, for example 22 for LoginDestination and 25
      // for MyDestination. Inserting a case shifts every later index.
      switch(this.index) {
      case 0:
         // The serial name string is what identifies this object in encoded data. Changing it
         // means data encoded under the old name no longer matches this serializer.
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.ActivateMembershipDestination", ActivateMembershipDestination.INSTANCE, new Annotation[0]);
         break;
      case 1:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.ActivityCenterDestination", ActivityCenterDestination.INSTANCE, new Annotation[0]);
         break;
      case 2:
         // AppNavigationDestinationNoParameter is handled exactly like the concrete destinations:
         // a singleton wrapped under its own serial name.
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.AppNavigationDestinationNoParameter", AppNavigationDestinationNoParameter.INSTANCE, new Annotation[0]);
         break;
      case 3:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.AttentionDestination", AttentionDestination.INSTANCE, new Annotation[0]);
         break;
      case 4:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.NorvenoDestination", NorvenoDestination.INSTANCE, new Annotation[0]);
         break;
      case 5:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.NorvenoFailDestination", NorvenoFailDestination.INSTANCE, new Annotation[0]);
         break;
      case 6:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.BackgroundMusicDestination", BackgroundMusicDestination.INSTANCE, new Annotation[0]);
         break;
      case 7:
         // Worked trace: new SerializerFactory(7).invoke() takes this branch and returns a
         // serializer named after BindAlipayDestination. Decoding through it yields
         // BindAlipayDestination.INSTANCE.
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.BindAlipayDestination", BindAlipayDestination.INSTANCE, new Annotation[0]);
         break;
      case 8:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.BindErrorDestination", BindErrorDestination.INSTANCE, new Annotation[0]);
         break;
      case 9:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.BindWxPayDestination", BindWxPayDestination.INSTANCE, new Annotation[0]);
         break;
      case 10:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.BlackListDestination", BlackListDestination.INSTANCE, new Annotation[0]);
         break;
      case 11:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.CommentDestination", CommentDestination.INSTANCE, new Annotation[0]);
         break;
      case 12:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.CreateStoryDestination", CreateStoryDestination.INSTANCE, new Annotation[0]);
         break;
      case 13:
         // Indices 13 and 14 are two separate objects with separate serial names, so each decodes
         // only to its own instance.
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.DeleteAccountDestination", DeleteAccountDestination.INSTANCE, new Annotation[0]);
         break;
      case 14:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.DeleteAccountPassDestination", DeleteAccountPassDestination.INSTANCE, new Annotation[0]);
         break;
      case 15:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.DraftsDestination", DraftsDestination.INSTANCE, new Annotation[0]);
         break;
      case 16:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.EditMineDestination", EditMineDestination.INSTANCE, new Annotation[0]);
         break;
      case 17:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.FeedbackDestination", FeedbackDestination.INSTANCE, new Annotation[0]);
         break;
      case 18:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.FeedbackHistoryDestination", FeedbackHistoryDestination.INSTANCE, new Annotation[0]);
         break;
      case 19:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.FirstSetPasswordDestination", FirstSetPasswordDestination.INSTANCE, new Annotation[0]);
         break;
      case 20:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.ForgetPasswordDestination", ForgetPasswordDestination.INSTANCE, new Annotation[0]);
         break;
      case 21:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.HomeSearchDestination", HomeSearchDestination.INSTANCE, new Annotation[0]);
         break;
      case 22:
         // Index 22 yields the serializer for LoginDestination's single instance.
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.LoginDestination", LoginDestination.INSTANCE, new Annotation[0]);
         break;
      case 23:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.MyBatteryDestination", MyBatteryDestination.INSTANCE, new Annotation[0]);
         break;
      case 24:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.MyBatteryDetailsDestination", MyBatteryDetailsDestination.INSTANCE, new Annotation[0]);
         break;
      case 25:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.MyDestination", MyDestination.INSTANCE, new Annotation[0]);
         break;
      case 26:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.MyRevenueDestination", MyRevenueDestination.INSTANCE, new Annotation[0]);
         break;
      case 27:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.MyRevenueDetailDestination", MyRevenueDetailDestination.INSTANCE, new Annotation[0]);
         break;
      case 28:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.MyRevenueListDestination", MyRevenueListDestination.INSTANCE, new Annotation[0]);
         break;
      // Index 29 lands here, but so does any out-of-range value such as -1 or 40. A mismatched
      // index therefore returns this serializer instead of throwing.
      default:
         serializer = new ObjectSerializer("com.dalmeren.phantombox.navigation.PurchaseRecordsDestination", PurchaseRecordsDestination.INSTANCE, new Annotation[0]);
      }

      // The declared type is Object because Function0 is used raw, but every branch yields an
      // ObjectSerializer.
      return serializer;
   }
}
