/*
 * Keeps one lazily created instance holding a list of tasks, each added at most once. Each run
 * calls C() on a shared object, runs every task whose b() returns true, and stamps it with the
 * current time. It then passes a six-minute delay to the inherited a(long, TimeUnit) and hands
 * itself to c().a().
 */
package com.igexin.push.f.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class a extends f {
  private List a = new ArrayList();
  private static a c;

  private a() {
    super(60 * 1000L);
    this.A = true;
  }

  private void h() {
    a(6 * 60 * 1000L, TimeUnit.MILLISECONDS);
  }

  @Override
  protected void a() {
    com.igexin.push.core.a.f.a().C();

    for (d task : (List<d>) this.a) {
      if (task.b()) {
        task.a();
        task.a(System.currentTimeMillis());
      }
    }

    h();
    com.igexin.a.a.b.d.c().a(this);
  }

  @Override
  public int b() {
    return 0;
  }

  /**
   * Returns false for a task already in the list, so a duplicate is never run twice per pass.
   */
  public boolean a(d task) {
    if ((this.a != null) && (!this.a.contains(task)))
      return this.a.add(task);
    return false;
  }

  public static a g() {
    if (c == null) {
      c = new a();
    }

    return c;
  }
}
