/*
 * Serves as many small callbacks in one class: kind selects the behaviour, and receiver holds the
 * object that behaviour works on, cast to the type it needs. Constructors set kind and build or
 * store receiver; the polygon constructor instead computes a list of matched cubic pairs for
 * morphing one outline into another and stores that list. Each interface method casts receiver to
 * its own host type, so calling a method on an instance built for another kind throws
 * ClassCastException. Other methods cover profile-install logging, toolbar menu dispatch, window
 * insets, scheduled menu events, list diffing, ViewModel lookup and animation frames.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import com.pritalix.dnstoggle.DnsToggleApplication;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.listitem.ListItemLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MultiDelegate implements DiagnosticsCallback,
                                            DiagnosticListener,
                                            DiagnosticLogger,
                                            DiagnosticSink,
                                            ListChangeListener,
                                            ProfileLogger
{
   public static final KindedObject DEFAULT = new KindedObject((byte) 12);
   /**
    * The object the current kind works on; its runtime type depends on which constructor was used.
    */
   public Object receiver;
   // Selects which of the wrapped behaviours this instance provides
   public byte kind;
   
   // Pairs the cubics of both polygons, cutting them where their progress ranges differ
   public MultiDelegate(Polygon start, Polygon end)
   {
      // Kind 25 marks an instance whose receiver is the list of matched cubic pairs.
      this.kind = 25;
      // Each outline is measured around its own centre; feature and cubic progress values are then
      // compared along that measure.
      MeasuredShape measuredStart = PolygonMeasure.measure(new AngularMeasurer(start.centerX, start.centerY), start);
      MeasuredShape measuredEnd = PolygonMeasure.measure(new AngularMeasurer(end.centerX, end.centerY), end);
      ItemList startFeatures = measuredStart.features;
      ItemList endFeatures = measuredEnd.features;
      ItemList startCornerBuffer = CoreUtils.newList();
      int startFeatureCount = startFeatures.count();
      // Only entries whose feature is a CornerFeature are kept for matching.
      for (int i = 0; i < startFeatureCount; i++)
      {
         if (((ProgressFeature) startFeatures.get(i)).feature instanceof CornerFeature)
         {
            startCornerBuffer.add(startFeatures.get(i));
         }
      }
      ItemList startCorners = CoreUtils.seal(startCornerBuffer);
      ItemList endCornerBuffer = CoreUtils.newList();
      int endFeatureCount = endFeatures.count();
      for (int i = 0; i < endFeatureCount; i++)
      {
         if (((ProgressFeature) endFeatures.get(i)).feature instanceof CornerFeature)
         {
            endCornerBuffer.add(endFeatures.get(i));
         }
      }
      ItemList endCorners = CoreUtils.seal(endCornerBuffer);
      ValuePair mapping;
      // mapFeatures always gets the shorter corner list first; either way the pair keeps start
      // order as first and end order as second.
      if (startCorners.count() > endCorners.count())
      {
         ArrayList mapped = BiometricPrompts.mapFeatures(endCorners, startCorners);
         mapping = new ValuePair(mapped, endCorners);
      }
      else
      {
         ArrayList mapped = BiometricPrompts.mapFeatures(startCorners, endCorners);
         mapping = new ValuePair(startCorners, mapped);
      }
      List startMatched = (List) mapping.first;
      List endMatched = (List) mapping.second;
      ItemList progressBuffer = CoreUtils.newList();
      int matchedCount = startMatched.size();
      // Pairing stops at the shorter of the two matched lists.
      for (int i = 0; i < matchedCount && i != endMatched.size(); i++)
      {
         Float startProgress = ((ProgressFeature) startMatched.get(i)).progress;
         Float endProgress = ((ProgressFeature) endMatched.get(i)).progress;
         progressBuffer.add(new ValuePair(startProgress, endProgress));
      }
      ItemList progressPairs = CoreUtils.seal(progressBuffer);
      ValuePair[] pairs;
      // The progress pairs become a piecewise mapping from start progress (source) to end progress
      // (target).
      ProgressMapper mapper = new ProgressMapper(Arrays.copyOf(pairs = (ValuePair[]) progressPairs.toArray(new ValuePair[0]), pairs.length));
      FloatValues sourceValues = mapper.sourceValues;
      FloatValues targetValues = mapper.targetValues;
      // cutPoint is the end progress that matches start progress 0, so both outlines can be walked
      // from aligned starting points.
      float cutPoint = DnsHostState.linearMap(sourceValues, targetValues, 0.0F);
      ArrayList endCubics = measuredEnd.cubics;
      if (!(0.0F <= cutPoint) || !(cutPoint <= 1.0F))
      {
         ErrorUtils.fail("Cutting point is expected to be between 0 and 1");
         throw null;
      }
      // A cut below 0.0001 is treated as already aligned, and the end outline is used unchanged.
      if (!(cutPoint < 0.0001F))
      {
         // Rotate the end outline so that it starts at the cutting point
         int cubicCount = endCubics.size();
         int cutIndex = 0;
         int position = 0;
         while (true)
         {
            // cutIndex becomes the first cubic whose progress range contains cutPoint, or -1 if
            // none does.
            if (position >= cubicCount)
            {
               cutIndex = -1;
               break;
            }
            Object next = endCubics.get(position);
            position++;
            MeasuredCurve cubic = (MeasuredCurve) next;
            float cubicStart = cubic.startProgress;
            if (cutPoint <= cubic.endProgress && cubicStart <= cutPoint)
            {
               break;
            }
            cutIndex++;
         }
         CubicCurve[] firstCurve = new CubicCurve[1];
         // The containing cubic is split: its second half opens the rotated outline and its first
         // half closes it.
         ValuePair cut = ((MeasuredCurve) endCubics.get(cutIndex)).cutAt(cutPoint);
         MeasuredCurve before = (MeasuredCurve) cut.first;
         firstCurve[0] = ((MeasuredCurve) cut.second).curve;
         ArrayList curves = CollectionUtils.arrayListOf(firstCurve);
         int cubicTotal = endCubics.size();
         // The remaining cubics follow in order, wrapping round. Example: 4 cubics with cutIndex 2
         // gives the second half of 2, then 3, 0, 1, then the first half of 2.
         for (int k = 1; k < cubicTotal; k++)
         {
            curves.add(((MeasuredCurve) endCubics.get((k + cutIndex) % endCubics.size())).curve);
         }
         curves.add(before.curve);
         FloatValues outlineCuts = new FloatValues(endCubics.size() + 2);
         int cutTotal = endCubics.size() + 2;
         // The cut list has cubics+2 entries: 0, then each taken cubic's end progress shifted back
         // by cutPoint modulo 1, then 1.
         for (int k = 0; k < cutTotal; k++)
         {
            outlineCuts.add(k == 0 ? 0.0F
                  : k == endCubics.size() + 1 ? 1.0F : NumberUtils.positiveModulo(((MeasuredCurve) endCubics.get((cutIndex + k - 1) % endCubics.size())).endProgress - cutPoint, 1.0F));
         }
         ItemList shiftedBuffer = CoreUtils.newList();
         int shiftedCount = endFeatures.count();
         for (int k = 0; k < shiftedCount; k++)
         {
            // Feature progress is shifted the same way, so features stay in place on the rotated
            // outline.
            shiftedBuffer.add(new ProgressFeature(NumberUtils.positiveModulo(((ProgressFeature) endFeatures.get(k)).progress - cutPoint, 1.0F), ((ProgressFeature) endFeatures.get(k)).feature));
         }
         ItemList shiftedFeatures = CoreUtils.seal(shiftedBuffer);
         measuredEnd = new MeasuredShape(measuredEnd.measurer, shiftedFeatures, curves, outlineCuts);
      }
      ArrayList matches = new ArrayList<>();
      // The walk succeeds only when both current cubics become null in the same step; if one runs
      // out first, the loop breaks and fails.
      MeasuredCurve startCurve = (MeasuredCurve) ListUtils.getOrNull(measuredStart, 0);
      MeasuredCurve endCurve = (MeasuredCurve) ListUtils.getOrNull(measuredEnd, 0);
      int endIndex = 1;
      int startIndex = 1;
      while (true)
      {
         if (startCurve == null)
         {
            if (endCurve == null)
            {
               this.receiver = matches;
               return;
            }
            break;
         }
         if (endCurve == null)
         {
            break;
         }
         float startTo;
         // The last cubic of each outline is treated as ending at exactly 1, so the final steps of
         // both walks meet at the same point.
         if (startIndex == measuredStart.cubics.size())
         {
            startTo = 1.0F;
         }
         else
         {
            startTo = startCurve.endProgress;
         }
         float endTo;
         if (endIndex == measuredEnd.cubics.size())
         {
            endTo = 1.0F;
         }
         else
         {
            // The end cubic's end progress is shifted back into unrotated terms and mapped into
            // start progress, so both ends are compared on one scale.
            endTo = DnsHostState.linearMap(targetValues, sourceValues, NumberUtils.positiveModulo(endCurve.endProgress + cutPoint, 1.0F));
         }
         float min = Math.min(startTo, endTo);
         // An end within 1e-6 of the nearer end counts as reaching it, so that cubic is taken
         // whole instead of being cut into a tiny piece.
         float limit = 1e-06F + min;
         ValuePair startCut;
         if (startTo > limit)
         {
            // The cubic that reaches further is cut at the shared end, and its remainder stays
            // current for the next step.
            startCut = startCurve.cutAt(min);
         }
         else
         {
            Object next = ListUtils.getOrNull(measuredStart, startIndex);
            startCut = new ValuePair(startCurve, next);
            startIndex++;
         }
         MeasuredCurve startPart = (MeasuredCurve) startCut.first;
         startCurve = (MeasuredCurve) startCut.second;
         ValuePair endCut;
         if (endTo > limit)
         {
            // The cut position is mapped back to end progress and rotated by cutPoint to fit the
            // rotated end outline.
            endCut = endCurve.cutAt(NumberUtils.positiveModulo(DnsHostState.linearMap(sourceValues, targetValues, min) - cutPoint, 1.0F));
         }
         else
         {
            Object next = ListUtils.getOrNull(measuredEnd, endIndex);
            endCut = new ValuePair(endCurve, next);
            endIndex++;
         }
         MeasuredCurve endPart = (MeasuredCurve) endCut.first;
         endCurve = (MeasuredCurve) endCut.second;
         CubicCurve startPiece = startPart.curve;
         CubicCurve endPiece = endPart.curve;
         // Each step yields one start piece and one end piece covering the same progress span.
         matches.add(new ValuePair(startPiece, endPiece));
      }
      ErrorUtils.fail("Expected both Polygon's Cubic to be fully matched");
      throw null;
   }
   
   public MultiDelegate(byte kind)
   {
      this.kind = kind;
      
      // Kind 10 leaves receiver null, 14 and 23 get maps, and any other kind gets an
      // AtomicReference holding null.
      switch (kind)
      {
         case 10:
            return;
         
         case 14:
            this.receiver = new ConcurrentHashMap<>(16);
            return;
         
         case 23:
            // Access order (true) moves an entry to the end on each get, the ordering an LRU cache
            // relies on.
            this.receiver = new LinkedHashMap<>(0, 0.75f, true);
            return;
         
         default:
            this.receiver = new AtomicReference<>(null);
            return;
         
      }
   }
   
   public MultiDelegate(Object receiver, byte kind)
   {
      this.kind = kind;
      this.receiver = receiver;
   }
   
   public MultiDelegate(ModelStore store, ScopeDelegate delegate)
   {
      this(store, delegate, EmptyExtras.INSTANCE);
   }
   
   public MultiDelegate(ModelStore store, ScopeDelegate delegate, ExtrasHolder extras)
   {
      kind = 0;
      
      receiver = new ViewModelStoreHolder(store, delegate, extras);
   }
   
   public MultiDelegate(ScopeHost owner)
   {
      // Reads the store, factory and extras from the owner; the factory value is cast to
      // ScopeDelegate.
      this(owner.getStore(), (ScopeDelegate) owner.factory.getValue(), owner.getExtras());
   }
   
   public MultiDelegate(Context context, GestureDetector.OnGestureListener listener)
   {
      kind = 19;
      receiver = new GestureDetector(context, listener, null);
   }
   
   public MultiDelegate(TextView view)
   {
      kind = 17;
      receiver = new TextViewHelper(view);
   }
   
   public MultiDelegate(EditText text)
   {
      kind = 16;
      receiver = new EditTextWrapper(text, (byte) 13);
   }
   
   public MultiDelegate(ListItemLayout layout)
   {
      kind = 22;
      this.receiver = layout;
      // The DelegateAttachment is built with this instance and kind 8 and is not stored here.
      new DelegateAttachment(this, (byte) 8);
   }
   
   @Override
   public final void forwardItemSelected(DiagnosticSinkItem item, boolean pressed)
   {
      // A selected item view first closes its whole menu tree from the root; then the host's
      // callback, if set, is told.
      if (item instanceof ItemView)
      {
         ((ItemView) item).parentMenu.getRootMenu().close(false);
      }
      
      DiagnosticsCallback subCallback = ((ActionHost)receiver).callback;
      if (subCallback != null) subCallback.forwardItemSelected(item, pressed);
   }
   
   @Override
   public final void onResultCode(int resultCode, Serializable diagnostics)
   {
      String tag = "ProfileInstaller";
      
      // Unknown result codes map to an empty message.
      String message = switch (resultCode)
      {
         case ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS";
         case ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED";
         case ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION";
         case ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE";
         case ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED";
         case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND";
         case ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION";
         case ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION";
         case ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS";
         case ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS";
         default -> "";
      };
      
      // Only the three failure codes log at error level, with diagnostics cast to Throwable; every
      // other code logs at debug level.
      if (resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || resultCode == ProfileInstaller.RESULT_IO_EXCEPTION || resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION)
      {
         Log.e(tag, message, (Throwable) diagnostics);
      }
      else
      {
         Log.d(tag, message);
      }
      
      ((ProfileInstallReceiver)receiver).setResultCode(resultCode);
   }
   
   @Override
   public final Object onListChanged(Continuation continuation, Object value)
   {
      // Only a non-null list triggers a refresh; the coroutine result is always Unit.
      if ((List<HostnameEntry>) value != null) ((DnsToggleApplication)receiver).onEntriesChanged();
      return Unit.INSTANCE;
   }
   
   @Override
   public final boolean dispatchMenuItem(DiagnosticSinkItem item, MenuItem menuItem)
   {
      ActionMenuView menuView = (ActionMenuView)receiver;
      // A menu that is not hosted in a Toolbar never handles the item.
      if (menuView.getParent() instanceof Toolbar)
      {
         boolean result = false;
         Toolbar toolbar = (Toolbar) menuView.getParent();
         
         Iterator<ToolbarListener> listeners = ToolbarListener.of(toolbar, menuItem).iterator();
         
         // Toolbar listeners get the first chance, and the first that handles the item stops the
         // search; only when none did does the window callback see it as an options-panel
         // selection.
         while (listeners.hasNext()) if (listeners.next().target.handleSelection()) {result = true; break;}
         if (!result)
         {
            ToolbarMenuCallbackHolder callback = ToolbarMenuCallbackHolder.of(toolbar);
            result = callback != null && ((ToolbarItemClickAdapter) callback).actionBar.windowCallback.wrapped.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem);
         }
         
         if (result) return true;
      }
      else return false;
      
      return false;
   }
   
   @Override
   public final WindowInsetsState applyWindowInsets(View v, WindowInsetsState insets)
   {
      // Kind 6 treats receiver as an app bar, kind 9 as a bottom sheet host, and every other kind
      // as a coordinator layout.
      switch (kind)
      {
         default ->
         {
            InsetsImpl typeInsets = insets.impl;
            
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)receiver;
            // Work is done only when the insets differ from the last ones dispatched, so repeated
            // equal insets cost nothing.
            if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), typeInsets.insets))
            {
               ViewCompat.dispatchApplyWindowInsets(coordinatorLayout, typeInsets.insets);
               boolean nonZeroTopInset = insets.getSystemTop() > 0;
               coordinatorLayout.invalidate();
               // Drawing stays enabled when there is a top inset or a background; otherwise the
               // layout skips drawing itself.
               coordinatorLayout.setWillNotDraw(nonZeroTopInset || coordinatorLayout.getBackground() != null ? false : true);
               
               if (!typeInsets.isConsumed())
               {
                  int childCount = coordinatorLayout.getChildCount();
                  for (int i = 0; i < childCount; ++i)
                  {
                     View child = coordinatorLayout.getChildAt(i);
                     if (child.getFitsSystemWindows()
                         && ((CoordinatorParams)child.getLayoutParams()).behavior != null)
                     {
                        if (typeInsets.isConsumed()) break;
                     }
                  }
               }
               coordinatorLayout.requestLayout();
            }
            return insets;
         }
         case 6 ->
         {
            AppBarLayout appBarLayout = (AppBarLayout)receiver;
            // newInsets is null when the bar does not fit system windows, and the cache compares
            // against this value, not the raw insets.
            WindowInsetsState newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
            if (!Objects.equals(ViewCompatCache.cache.get(appBarLayout), newInsets))
            {
               ViewCompatCache.cache.put(appBarLayout, newInsets); ViewCompat.dispatchApplyWindowInsets(appBarLayout, insets.impl.insets);
               // Drawing is needed only with a status bar foreground and a positive top inset.
               appBarLayout.setWillNotDraw(appBarLayout.getStatusBarForeground() == null || newInsets == null || newInsets.getSystemTop() <= 0 ? true : false);
               appBarLayout.requestLayout();
            }
            return insets;
         }
         case 9 ->
         {
            BottomSheetHost host = (BottomSheetHost)receiver;
      
            // The previous listener is removed before a new one is built from these insets, so
            // only one is registered at a time.
            if (host.insetsListener != null) host.behavior.removeBottomSheetCallback(host.insetsListener);
            
            host.insetsListener = new BottomSheetInsetsListener(host.sheetView, insets);
            host.insetsListener.attachWindow(host.getWindow());
      
            host.behavior.addBottomSheetCallback(host.insetsListener);

            return insets;
  
         }
      }
   }
   
   @Override
   public final void logCompressed()
   {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }
   
   @Override
   public final void forwardMenuOpen(DiagnosticSinkItem item)
   {
      DiagnosticListener listener = new MenuCallbackRelay((ActionMenuView)receiver);
      if (listener != null) listener.forwardMenuOpen(item);
   }
   
   @Override
   public final boolean forwardBackPressed(DiagnosticSinkItem item)
   {
      final ActionHost host = (ActionHost)receiver;
      
      // Back presses on the host's own root menu are not forwarded; other items go to the callback
      // when one is set.
      if (item != host.menu)
      {
         DiagnosticEvent openedItem = ((ItemView) item).menuItem;
         DiagnosticsCallback callback = host.callback;
         if (callback != null) return callback.forwardBackPressed(item);
      }
      
      return false;
   }
   
   @Override
   public final void removeCallbacks(DiagnosticSinkItem item, DiagnosticEvent blocker)
   {
      ((ScheduleHost)receiver).handler.removeCallbacksAndMessages(item);
   }
   
   @Override
   public final void scheduleNext(DiagnosticSinkItem item, DiagnosticEvent caller)
   {
      ScheduleHost host = (ScheduleHost)receiver;
      Handler handler = host.handler;
      
      // Clears all pending callbacks and messages, not only this item's, before scheduling the
      // next one.
      handler.removeCallbacksAndMessages(null);
      
      ArrayList<ScheduleEntry> queue = host.entries;
      
      int index = -1;
      
      for (int i = 0; i < queue.size(); ++i)
      {
         if (item == queue.get(i).menu)
         {
            index = i;
            break;
         }
      }
      // An item that is not in the entry list schedules nothing.
      if (index == -1) return;
      
      ScheduleEntry nextEntry = (index + 1 < queue.size()) ? queue.get(index + 1) : null;
      
      // The runnable fires 200 ms later and is posted with item as its token, so
      // removeCallbacks(item, ...) can cancel it. Example: for the last entry the next entry is
      // null.
      handler.postAtTime(new ScheduleRunnable(this, nextEntry, caller, item), item, SystemClock.uptimeMillis() + 200);
   }
   
   public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
   {
      DiffHost host = (DiffHost)receiver;
      // Positions index the old and new snapshot lists held by the host.
      Object oldItem = host.oldItems.get(oldItemPosition);
      Object newItem = host.newItems.get(newItemPosition);
      
      // Two nulls count as the same item; one null and one non-null are different items.
      if (oldItem != null && newItem != null)
         return ((DiffUtil.ItemCallback)host.differ.config.itemCallback).areItemsTheSame(oldItem, newItem);
      
      if (oldItem == null && newItem == null)
         return true;
      
      return false;
   }
   
   public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
   {
      DiffHost host = (DiffHost)receiver;
      Object oldItem = host.oldItems.get(oldItemPosition);
      Object newItem = host.newItems.get(newItemPosition);
      
      if (oldItem != null && newItem != null)
         return ((DiffUtil.ItemCallback)host.differ.config.itemCallback).areContentsTheSame(oldItem, newItem);
      
      // As in areItemsTheSame, one null side yields false.
      return (oldItem == null && newItem == null);
   }
   
   public final ViewModelHolder getOrCreateViewModel(Class owner)
   {
      KClassRef viewModelClass = ClassRefs.forClass(owner);
      ViewModelStoreHolder host = (ViewModelStoreHolder)receiver;
      Class jClass = viewModelClass.jClass;
      String name;
      // Local and anonymous classes leave name null and fail below.
      if (!jClass.isAnonymousClass() && !jClass.isLocalClass())
      {
         if (jClass.isArray())
         {
            Class componentType = jClass.getComponentType();
            String primitiveName;
            // Primitive arrays take the Kotlin primitive name plus "Array"; other arrays become
            // kotlin.Array.
            if (componentType.isPrimitive() && (primitiveName = StringUtils.kotlinTypeName(componentType.getName())) != null)
            {
               name = primitiveName.concat("Array");
            }
            else
            {
               name = null;
            }
            if (name == null)
            {
               name = "kotlin.Array";
            }
         }
         else
         {
            // Non-array classes use the Kotlin name when one exists, else the canonical name.
            name = StringUtils.kotlinTypeName(jClass.getName());
            if (name == null)
            {
               name = jClass.getCanonicalName();
            }
         }
      }
      else
      {
         name = null;
      }
      // The key is the default-key prefix plus the class name, so each class maps to one ViewModel
      // per store.
      if (name != null) return host.getViewModel(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
      else
      {
         ErrorUtils.fail("Local and anonymous classes can not be ViewModels");
         return null;
      }
   }
   
   public final Object getChangePayload(int oldItemPosition, int newItemPosition)
   {
      DiffHost host = (DiffHost)receiver;
      Object oldItem = host.oldItems.get(oldItemPosition);
      Object newItem = host.newItems.get(newItemPosition);
      
      if (oldItem != null && newItem != null)
         return ((DiffUtil.ItemCallback)host.differ.config.itemCallback).getChangePayload(oldItem, newItem);
      
      // DiffUtil asks for a payload only for items that are the same but have changed contents,
      // which a pair with a null never is, so reaching here is an error.
      throw new AssertionError();
   }
   
   public final void notifyDataChanged()
   {
      ((AdapterHost)receiver).target.notifyDataChanged();
   }
   
   public final void onItemRangeInserted(int positionStart, int itemCount)
   {
      ((AdapterNotifier)receiver).adapter.insertRange(positionStart, itemCount);
   }
   
   public final void onItemRangeRemoved(int positionStart, int itemCount)
   {
      ((AdapterNotifier)receiver).adapter.removeRange(positionStart, itemCount);
   }
   
   /**
    * Kind 5, receiver PerThreadContext: one frame of the per-thread animation handler. Each
    * animation whose start delay has passed steps to this frame's time; finished animations have
    * left null slots, which are dropped. While animations remain, the next frame is requested.
    */
   public final void dispatchAnimationFrame()
   {
      PerThreadContext threadContext = (PerThreadContext) receiver;
      long frameTime = SystemClock.uptimeMillis();
      ArrayList listeners = threadContext.listeners;
      for (int i = 0; i < listeners.size(); i++)
      {
         Object callback = listeners.get(i);
         if (callback == null) continue;
         Long startTime = (Long) threadContext.pool.get(callback);
         if (startTime != null)
         {
            // Animations whose delayed start time has not yet come are skipped this frame; once
            // due, the entry is removed so the delay applies only once.
            if (startTime > frameTime) continue;
            threadContext.pool.remove(callback);
         }
         ((DynamicAnimation) callback).doAnimationFrame(frameTime);
      }
      // Nulls are removed after the loop rather than during it, so indices stay stable while the
      // loop runs.
      listeners.removeAll(Collections.singleton(null));
      if (!listeners.isEmpty()) threadContext.context.postFrameCallback(threadContext.handler);
   }
}
